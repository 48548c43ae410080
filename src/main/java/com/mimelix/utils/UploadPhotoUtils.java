/*
 * Stores uploaded photos under SystemConfig.PICTURE_PATH and returns their path relative to that
 * root. Names come from newPhotoStamp, whose atomic counter is shared by all callers. Every path
 * is made canonical and must lie inside the root before a file is deleted or written. An
 * IOException is logged and turned into a null return.
 */
package com.mimelix.utils;

import com.mimelix.constant.SystemConfig;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.multipart.MultipartFile;

/**
 * 头像照片存储: 存放在 SystemConfig.PICTURE_PATH 目录下
 */
public class UploadPhotoUtils {

	private static final Logger logger = LoggerFactory.getLogger(UploadPhotoUtils.class);

	private static final AtomicLong LAST_STAMP = new AtomicLong();

	/** 照片文件名用的时间戳: 当前毫秒, 同一毫秒内的上传依次加一, 不会重名 */
	public static long newPhotoStamp() {
		// The stamp only ever rises. With last 1000, a call at 1000 ms gives 1001 and a call at
		// 1005 ms gives 1005.
		return LAST_STAMP.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis()));
	}

	/**
	 * 存储照片, 删除旧照片
	 * @param fileItem 上传的照片
	 * @param oldPhotoPath 旧照片的相对路径, 为空时不删除
	 * @param folder 照片目录下的子目录, 如 student/teacher
	 * @return 新照片相对于照片目录的路径: folder/时间戳.扩展名; 失败返回 null
	 */
	public static String savePhoto(MultipartFile fileItem, String oldPhotoPath, String folder) {
		try {
			File root = new File(SystemConfig.PICTURE_PATH).getCanonicalFile();
			if (oldPhotoPath != null && !oldPhotoPath.isEmpty()) {
				File old = new File(root, oldPhotoPath).getCanonicalFile();
				// Deletes only a regular file inside the root; a path containing .. that leads
				// outside is left alone.
				if (old.getPath().startsWith(root.getPath() + File.separator) && old.isFile()) {
					old.delete();
				}
			}
			String name = fileItem.getOriginalFilename();
			// The extension is kept from the last dot: "a.jpg" gives ".jpg", and "photo" gives no
			// extension.
			String relative = folder + File.separator + newPhotoStamp()
					+ name.substring(name.lastIndexOf('.') < 0 ? name.length() : name.lastIndexOf('.'));
			File file = new File(root, relative).getCanonicalFile();
			// A folder value that leads outside the root raises IOException, which ends in a null
			// return.
			if (!file.getPath().startsWith(root.getPath() + File.separator)) {
				throw new IOException("照片路径不在照片目录内: " + relative);
			}
			// Creates the subfolder on first use.
			file.getParentFile().mkdirs();
			fileItem.transferTo(file);
			return relative;
		} catch (IOException e) {
			logger.error("保存照片异常", e);
			return null;
		}
	}
}
