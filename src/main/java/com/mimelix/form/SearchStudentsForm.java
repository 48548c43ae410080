package com.mimelix.form;

public class SearchStudentsForm {
}
