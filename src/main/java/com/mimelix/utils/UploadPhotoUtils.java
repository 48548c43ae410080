package com.mimelix.utils;

public class UploadPhotoUtils {
}
