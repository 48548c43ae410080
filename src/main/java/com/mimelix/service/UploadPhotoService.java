/*
 * Declares photo upload handling. Two check methods validate a MultipartFile against size limits
 * and a pattern, all passed as strings. Overloaded savePhoto methods store either a File or a
 * MultipartFile, and loadPhotoRootPath combines a path with an image name.
 */
package com.mimelix.service;

import java.io.File;

import org.springframework.web.multipart.MultipartFile;

/**
 * 上传文件
 * 
 */

public interface UploadPhotoService {

	String checkPhoto(MultipartFile file, String minphotosize, String photosize, String photopattern);

	String checkPhotoEn(MultipartFile file, String minphotosize, String photosize, String photopattern);

	String savePhoto(File file, String oldPhotoPath, String photoDirInPar, String generatePath);

	String savePhoto( MultipartFile file, String oldPhotoPath ,String photoDirInPar, String generatePath) ;

	String loadPhotoRootPath(String path, String imgname);
}
