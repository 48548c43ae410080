package com.mimelix.result.admin.base;

public class PageObj {
}
