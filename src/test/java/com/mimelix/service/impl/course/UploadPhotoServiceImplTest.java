/*
 * Checks UploadPhotoService. checkPhoto and checkPhotoEn return an empty string when a photo
 * passes, or else a message about its size or format. savePhoto writes a file under the photopath
 * root, returns its path relative to that root and deletes the old file it is given.
 * loadPhotoRootPath joins the root with a relative path. The save test works in a fresh folder
 * under the real root and deletes that folder in finally.
 */
package com.mimelix.service.impl.course;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.util.FileSystemUtils;

import com.mimelix.constant.ConstantBean;
import com.mimelix.service.UploadPhotoService;

class UploadPhotoServiceImplTest extends CourseTestBase {

	@Autowired
	UploadPhotoService uploadPhotoService;

	@Autowired
	ConstantBean constantBean;

	static MockMultipartFile photo(String name, int kb) {
		// The content is kb × 1024 zero bytes, so the size is exactly kb KB.
		return new MockMultipartFile("photo", name, "image/jpeg", new byte[kb * 1024]);
	}

	@Test
	void checkPhotoGivesSizeAndFormatMessages() {
		String pattern = ".jpg.JPG.gif";
		// 10 KB with an allowed extension passes; 4 KB is below and 501 KB above the 5 to 500
		// bounds.
		assertEquals("", uploadPhotoService.checkPhoto(photo("a.jpg", 10), "5", "500", pattern));
		assertEquals("对不起，您提供的照片尺寸小于5KB，无法上传。请您提供尺寸在5—500KB之间的照片！",
				uploadPhotoService.checkPhoto(photo("a.jpg", 4), "5", "500", pattern));
		assertEquals("对不起，您提供的照片尺寸大于500KB，无法上传。请您提供尺寸在5—500KB之间的照片！",
				uploadPhotoService.checkPhoto(photo("a.jpg", 501), "5", "500", pattern));
		// A 1 KB .png gets the format message rather than the size message, so the format is
		// checked first.
		assertEquals("对不起，您提供的照片格式不对，无法上传。请您提供.jpg.JPG.gif格式的照片文件！",
				uploadPhotoService.checkPhoto(photo("a.png", 1), "5", "500", pattern));
		assertEquals("Sorry, the file size of your photo shall be between5KB and 500KB.",
				uploadPhotoService.checkPhotoEn(photo("a.gif", 501), "5", "500", pattern));
		// 5 KB passes, so the lower bound itself is allowed.
		assertEquals("", uploadPhotoService.checkPhotoEn(photo("a.gif", 5), "5", "500", pattern));
		// The English check still returns the Chinese format message for a wrong extension, even
		// at 501 KB.
		assertEquals("对不起，您提供的照片格式不对，无法上传。请您提供.jpg.JPG.gif格式的照片文件！",
				uploadPhotoService.checkPhotoEn(photo("a.png", 501), "5", "500", pattern));
	}

	@Test
	void savePhotoWritesTheNewFileUnderThePhotoFolderAndRemovesTheOld() throws Exception {
		Path root = Path.of(constantBean.get("photopath"));
		String folder = "photos-" + unique();
		Path dir = Files.createDirectories(root.resolve(folder));
		try {
			Files.write(dir.resolve("old.jpg"), new byte[] { 1 });
			MockMultipartFile upload = new MockMultipartFile("photo", "me.png", "image/png", new byte[] { 7, 8, 9 });
			// The upload is saved as folder/<digits>.png, keeping its own extension, and the old
			// file named in the second argument is removed.
			String saved = uploadPhotoService.savePhoto(upload, folder + File.separator + "old.jpg", "", folder);
			assertTrue(saved.matches(folder + "/\\d+\\.png"), saved);
			assertArrayEquals(new byte[] { 7, 8, 9 }, Files.readAllBytes(root.resolve(saved)));
			assertFalse(Files.exists(dir.resolve("old.jpg")));

			File source = Files.write(dir.resolve("source.bin"), new byte[] { 4, 5 }).toFile();
			// The File overload copies to exactly the given relative target, creating sub, and
			// deletes the old path even with its leading separator.
			String copied = uploadPhotoService.savePhoto(source, File.separator + saved, "", folder + "/sub/a.jpg");
			assertEquals(folder + "/sub/a.jpg", copied);
			assertArrayEquals(new byte[] { 4, 5 }, Files.readAllBytes(root.resolve(copied)));
			assertFalse(Files.exists(root.resolve(saved)));

			// A target that climbs out of the root with "../" returns null and writes no file
			// beside the root.
			assertNull(uploadPhotoService.savePhoto(source, "", "", "../" + folder + ".jpg"));
			assertFalse(Files.exists(root.resolveSibling(folder + ".jpg")));
		} finally {
			FileSystemUtils.deleteRecursively(dir);
		}
	}

	@Test
	void loadPhotoRootPathJoinsThePhotoFolder() {
		String root = constantBean.get("photopath");
		// A slash is added only when the root lacks one; an empty relative path gives an empty
		// string.
		assertEquals(root + (root.endsWith("/") ? "" : "/") + "teacher/a.jpg", uploadPhotoService.loadPhotoRootPath("", "teacher/a.jpg"));
		assertEquals("", uploadPhotoService.loadPhotoRootPath("", ""));
	}
}
