package com.mimelix.otherbean;

public class ZTreeNode {
}
