/*
 * Validates and stores uploaded photo files under the directory that the injected ConstantBean
 * gives for the key "photopath". The two check methods return an empty string when a file passes,
 * or a user-facing message when it fails. They test the size in whole kilobytes against optional
 * limits and the extension against a dot-separated list. The two save overloads first remove an
 * old photo named relative to that directory, then write the new file, checking each deleted or
 * written path with isInsideDir first. They return the new path relative to the directory, an
 * empty string when no file is given, or null when an exception is caught. loadPhotoRootPath turns
 * such a relative path back into a full one.
 */
package com.mimelix.service.impl;

import com.mimelix.constant.ConstantBean;
import com.mimelix.exception.BusinessException;
import com.mimelix.service.UploadPhotoService;
import com.mimelix.utils.UploadPhotoUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service("uploadPhotoService")
public class UploadPhotoServiceImpl implements UploadPhotoService {
   private static final Logger logger=LoggerFactory.getLogger(UploadPhotoServiceImpl.class);
   
   /**
    * Supplies the "photopath" value read by both save overloads and by loadPhotoRootPath; it is
    * set through the setter below.
    */
   private ConstantBean constantBean;
   
   @Autowired
   public void setConstantBean(ConstantBean constantBean) {
      this.constantBean = constantBean;
   }

   /**
    * 照片检查,如果返回的String不为空说明异常.
    */
   @Override
   public String checkPhoto(MultipartFile fileItem, String minphotosize,
         String photosize, String photopattern) {
      // Stays empty when every check passes; a later failing check overwrites an earlier message,
      // so a bad extension replaces a size message.
      String msg = "";
      if (fileItem != null && fileItem.getName() != null) {
         // Sizes are compared in whole kilobytes by integer division. For example, with
         // minphotosize "10" a 10239-byte file gives 9 and is rejected, while 10240 bytes gives 10
         // and passes. The limits are parsed from strings, so a non-numeric limit throws
         // NumberFormatException.
         long filesize = fileItem.getSize();
         if ((minphotosize != null)
               && (filesize / 1024 < new Long(minphotosize)))
            msg = "对不起，您提供的照片尺寸小于" + minphotosize + "KB，无法上传。请您提供尺寸在"
                  + minphotosize + "—" + photosize + "KB之间的照片！";
         else if ((photosize != null))
            if (filesize / 1024 > new Long(photosize))
               msg = "对不起，您提供的照片尺寸大于" + photosize + "KB，无法上传。请您提供尺寸在"
                     + minphotosize + "—" + photosize + "KB之间的照片！";
      }
      if (fileItem != null && fileItem.getOriginalFilename() != null) {
         String fileName = fileItem.getOriginalFilename();
         // The extension must be one whole entry of the allowed list, e.g. ".jpg.png" accepts "jpg"
         // but not "pg", and not an empty extension or a name with no dot.
         if ((photopattern + ".").indexOf("." + getExtName(fileName) + ".") < 0)
            msg = "对不起，您提供的照片格式不对，无法上传。请您提供" + photopattern
                  + "格式的照片文件！";
      }
      return msg;
   }

   
   
   /**
    * 照片检查,如果返回的String不为空说明异常. 
    */
   @Override
   public String checkPhotoEn(MultipartFile fileItem , String minphotosize,
         String photosize, String photopattern){
      // Runs the same checks as checkPhoto, but both size failures share one English message while
      // the format message stays in Chinese.
      String msg = "";
      if (fileItem != null && fileItem.getName() != null) {
         long filesize = fileItem.getSize();
         if ((minphotosize != null)
               && (filesize / 1024 < new Long(minphotosize)))
            msg = "Sorry, the file size of your photo shall be between" + minphotosize + "KB and " + photosize + "KB.";
         else if ((photosize != null))
            if (filesize / 1024 > new Long(photosize))
               msg = "Sorry, the file size of your photo shall be between" + minphotosize + "KB and " + photosize + "KB.";
      }
      if (fileItem != null && fileItem.getOriginalFilename() != null) {
         String fileName = fileItem.getOriginalFilename();
         if ((photopattern + ".").indexOf("." + getExtName(fileName) + ".") < 0)
            msg = "对不起，您提供的照片格式不对，无法上传。请您提供" + photopattern
                  + "格式的照片文件！";
      }
      return msg;
   }
   
   

   // 这一个方法是从文件名字符串中取出扩展名（不带“.”）
   private String getExtName(String filename) {
      // A null name gives "", the same as a name without a dot.
      String extName="";
      if(filename!=null) {
         // Takes the text after the last dot, e.g. "a.b.jpg" gives "jpg". With no dot there is no
         // extension.
         extName=filename.lastIndexOf(".") < 0 ? "" : filename.substring(filename.lastIndexOf(".") + 1);
      }
      return extName;
   }

   // 判断目标文件是否位于基础目录之内
   private static boolean isInsideDir(String baseDir, File target) throws IOException {
      // Canonical paths resolve "..", "." and symbolic links, so a name like "../x.jpg" is judged
      // by where it really points. The prefix ends with a separator so that a sibling such as
      // "/data/photos2" does not pass for "/data/photos", and the base directory itself fails the
      // test.
      String basePath = new File(baseDir).getCanonicalPath();
      String targetPath = target.getCanonicalPath();
      String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
      return targetPath.startsWith(prefix);
   }
   
   /**
    * 存储照片.
    * @param oldPhotoPath 如有旧照就删除
    */
   @Override
   public String savePhoto(File photoFile, String oldPhotoPath, String photoDirInPar,String generatePath) {
      try {
         String filePath = "";
         String photoDir = constantBean.get("photopath");
         if (logger.isDebugEnabled()) {
            logger.info("存照片的路径photoDir=" + photoDir);
         }
         if (photoFile != null && photoFile.getName() != null) {
            String absolutePath = "";
            // The old photo is only removed when a non-empty path is given, resolves inside
            // photoDir and exists; any exception while checking it becomes a BusinessException.
            if (!(null == oldPhotoPath || oldPhotoPath.equals(""))) {
               absolutePath = photoDir + File.separator + oldPhotoPath;
               try {
                  File tempFile = new File(absolutePath);
                  if (isInsideDir(photoDir, tempFile) && tempFile.exists()) {
                       tempFile.delete();
                  }
               } catch (Exception e) {
                  throw new BusinessException("8888", "图片上传失败");
               }
            }
            // Here generatePath is the complete relative file name, e.g. "avatar/1.jpg" writes
            // photoDir/avatar/1.jpg; a path that leaves photoDir raises IOException and the method
            // returns null.
            filePath = photoDir + File.separator +  generatePath;
            File file = new File(filePath);
            if (!isInsideDir(photoDir, file)) {
               throw new IOException("照片路径不在照片目录内: " + generatePath);
            }
            File parent = file.getParentFile();
            if (!parent.exists()) {
               parent.mkdirs();
            }
            try (BufferedOutputStream out = new BufferedOutputStream(
                  new FileOutputStream(file));
                  BufferedInputStream in = new BufferedInputStream(
                  new FileInputStream(photoFile))) {
               int b;
               // This copies one byte at a time; the buffered streams keep this from becoming one
               // system call per byte. Both streams are closed on failure too.
               while ((b = in.read()) != -1) {
                  out.write(b);
               }
            }
            // The caller gets back the relative generatePath, not the absolute path.
            filePath = generatePath;
            if(logger.isDebugEnabled()) {
               logger.info(filePath);
            }
         }
         return filePath;
      } catch (FileNotFoundException e) {
         logger.error(e.getMessage() + e.fillInStackTrace());
         return null;
      } catch (IOException ioe) {
         logger.error(ioe.getMessage() + ioe.fillInStackTrace());
         return null;
      }catch(Exception ep) {
         logger.error("保存照片异常",ep);
         return null;
      }

   }
   
   @Override
   public String savePhoto(MultipartFile photo, String oldPhotoPath,
         String photoDirInPar, String generatePath) {
      try {
         String filePath = "";
         String photoDir = constantBean.get("photopath");
         
         if (logger.isDebugEnabled()) {
            logger.info("存照片的路径photoDir=" + photoDir);
         }
         // Unlike the File overload, which writes to generatePath itself, this one treats
         // generatePath as a folder and builds the file name from a stamp and the original
         // extension.
         if (photo != null && photo.getOriginalFilename() != null) {
            String absolutePath = "";
            if (!(null == oldPhotoPath || oldPhotoPath.equals(""))) {
               // As in the File overload, a separator is inserted between the directory and the
               // old path.
               absolutePath = photoDir + File.separator + oldPhotoPath;
               try {
                  File tempFile = new File(absolutePath);
                  if (isInsideDir(photoDir, tempFile) && tempFile.exists()) {
                     tempFile.delete();
                  }
               } catch (Exception e) {
                  throw new BusinessException("8888", "图片上传失败");
               }
            }
            // 本地 生成文件路径: generatePath/时间戳.扩展名
            String res = generatePath + File.separator + UploadPhotoUtils.newPhotoStamp() +"." + getExtName(photo.getOriginalFilename());
             // For example, generatePath "avatar" with a png upload gives "avatar/<millis>.png"
             // under photoDir. Two uploads in the same millisecond still get different names.
             filePath = photoDir+ File.separator + res;
            File file = new File(filePath);
            if (!isInsideDir(photoDir, file)) {
               throw new IOException("照片路径不在照片目录内: " + generatePath);
            }
            // As in the File overload, a missing folder under the photo directory is created.
            file.getParentFile().mkdirs();
            if (!file.exists()) {
               file.createNewFile(); 
            }
            photo.transferTo(file);
            // Returns res, the part after photoDir, e.g. "avatar/<stamp>.png"; an original name
            // with no dot gives a name ending in a bare dot.
            filePath = res;
            if (logger.isDebugEnabled()) { 
               logger.info(filePath); 
            } 
         }
         return filePath;
      } catch (FileNotFoundException e) {
         logger.error(e.getMessage() + e.fillInStackTrace());
         return null;
      } catch (IOException ioe) {
         logger.error(ioe.getMessage() + ioe.fillInStackTrace());
         return null;
      }catch(Exception ep) {
         logger.error("保存照片异常",ep);
         return null;
      }

   }
   /**
    *    获取绝对路径
    */
   @Override
   public String loadPhotoRootPath(String photo_url_prefix,String PhotoPath){
      // A null or empty PhotoPath gives ""; otherwise the configured photopath, with a "/"
      // appended if missing, is prepended, e.g. "/data/photo" and "a/b.png" give
      // "/data/photo/a/b.png".
      if(null != PhotoPath && !PhotoPath.equals("")){
         String mapUrlPrefix = constantBean.get("photopath");
         if(!mapUrlPrefix.endsWith("/")){
                 mapUrlPrefix = mapUrlPrefix + "/";
         }
         return mapUrlPrefix + PhotoPath;
  }else{
         return "";
  }    
 }

}
