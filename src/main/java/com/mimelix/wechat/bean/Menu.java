package com.mimelix.wechat.bean;

public class Menu {
}
