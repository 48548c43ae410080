/*
 * Streams a student's or teacher's avatar image as the HTTP response body. The form's type picks
 * the table (1 for student, 2 for teacher) and the uid picks the row. The stored avatar name is
 * resolved under SystemConfig.PICTURE_PATH. When that is not a regular file, the web app's
 * images/default.jpg is sent instead.
 */
package com.mimelix.service.impl.teacher;

import com.mimelix.constant.SystemConfig;
import com.mimelix.form.teacher.GetAvatarForm;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.mysql.mapper.TStudentDao;
import com.mimelix.mysql.mapper.TTeacherDao;
import com.mimelix.service.teacher.TeaCommonService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("teaCommonService")
public class TeaCommonServiceImpl implements TeaCommonService {
	@Autowired
	private TStudentDao tStudentDao;
	@Autowired
	private TTeacherDao tTeacherDao;

	@Override
	public void getAvatar(HttpServletRequest request, HttpServletResponse response, GetAvatarForm form) {
		Integer type = form.getType();
		Integer uid = form.getUid();
		// Stays empty for an unknown type or a missing row, so the path below names the picture
		// directory itself, which is not a file and so leads to the default image.
		String avatar = "";
		if (type == 1) {
			TStudent tStudent = tStudentDao.findOne(uid);
			avatar = tStudent == null ? "" : tStudent.getAvatar();
		} else if (type == 2) {
			TTeacher tTeacher = tTeacherDao.findOne(uid);
			avatar = tTeacher == null ? "" : tTeacher.getAvatar();
		}
		response.setContentType("image/jpeg");
		// No-cache headers and a past expiry keep clients from reusing an old avatar.
		response.setHeader("Pragma", "no-cache");
		response.setHeader("Cache-Control", "no-cache");
		response.setDateHeader("Expires", 0);
		try {
			File file = new File(SystemConfig.PICTURE_PATH + File.separator + avatar);
			if (!file.isFile()) {
				String webRealPath = request.getRealPath("/");
				file = new File(webRealPath + "images" + File.separator + "default.jpg");

			}
			long fileLen = file.length();
			int readBytes = 0, totalRead = 0;
			byte b[] = new byte[6500];
			try (FileInputStream fileIn = new FileInputStream(file)) {
				response.addHeader("content-length", Long.toString(fileLen));
				// Copies in 6500-byte chunks until the byte count taken from file.length() has
				// been written; that same count is sent as content-length.
				while (totalRead < fileLen) {
					readBytes = fileIn.read(b, 0, 6500);
					totalRead += readBytes;
					response.getOutputStream().write(b, 0, readBytes);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}

}
