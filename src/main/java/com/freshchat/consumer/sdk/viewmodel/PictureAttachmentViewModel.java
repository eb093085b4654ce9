/*
 * Keeps the state for attaching a picture or a file: two mutable holders, filled from a content
 * Uri and a user caption and copied to and from Intent extras under fixed keys. selectPicture
 * fills only the picture's caption and content type, while selectFile fills the file's name, size,
 * URL and caption. processResponse unpacks a file-type validation result from a Bundle, and
 * showFileDialog opens the file dialog unless app settings turn it off.
 */
package com.freshchat.consumer.sdk.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.freshchat.consumer.sdk.beans.reqres.ValidateFileTypeTaskResponse;
import com.freshchat.consumer.sdk.common.AppSettings;
import com.freshchat.consumer.sdk.util.BaseTooltipLayout;
import com.freshchat.consumer.sdk.util.ErrorLogger;
import com.freshchat.consumer.sdk.util.FileDialogUtils;
import com.freshchat.consumer.sdk.util.FileUtils;

public class PictureAttachmentViewModel extends BaseViewModel {

  /**
   * Public and reused: selectFile overwrites its fields in place, so each call replaces the
   * previous file's details.
   */
  public FileAttachment fileAttachment = new FileAttachment();
  /**
   * Likewise reused by selectPicture, which touches only caption and content type.
   */
  public PictureAttachment pictureAttachment = new PictureAttachment();

  public PictureAttachmentViewModel(@NonNull Context context) {

    super(context);
  }

  /**
   * Reads the status code of the validate file type response.
   *
   * @param responseBundle -> bundle holding the validate file type response
   * @return the response status code, or 0 when the response is missing or cannot be read
   */
  @NonNull
  public int processResponse(@NonNull Bundle responseBundle) {

    // Any exception, including the null check below, is logged and yields 0, so 0 covers both
    // failure and a real status of 0.
    try {
      // Expects the response under the "RESPONSE" key; a missing key gives null and so the 0
      // result.
      ValidateFileTypeTaskResponse taskResponse = responseBundle.getParcelable("RESPONSE");

      if (taskResponse == null) {
        throw new IllegalArgumentException("ValidateFileTypeTaskResponse cannot "
            + "be null in PictureAttachmentViewModel::processResponse()");
      }

      return taskResponse.getStatusCode();

    } catch (Exception e) {
      ErrorLogger.logException(e);
    }
    return 0;
  }

  /**
   * To select the picture from the file wrapper
   *
   * @param pictureUri - a uri of the picture
   * @param caption    - a caption specified by the user
   */
  public void selectPicture(@NonNull Uri pictureUri, @Nullable String caption) {

    // The name serves only to derive the MIME type; picUrl, thumbUrl and the dimensions are left
    // as they were.
    String pathName = FileUtils.getFileName(getContext(), pictureUri);

    pictureAttachment.setCaption(caption);
    pictureAttachment.setContentType(FileUtils.getMimeType(pathName));
  }

  public void showFileDialog() {

    // When settings disable the dialog the call does nothing, with no fallback.
    if (!AppSettings.getInstance(getContext()).isFileDialogDisabled()) {
      FileDialogUtils.showFileDialog(getContext(), null, true);
    }
  }

  /**
   * To select the file from the file wrapper
   *
   * @param fileUri - fileUri of file to be be uploaded
   * @param caption - caption of file specified by the user
   */
  public void selectFile(@NonNull Uri fileUri, @Nullable String caption) {

    fileAttachment.setCaption(caption);
    fileAttachment.setFileName(FileUtils.getFileName(getContext(), fileUri));
    fileAttachment.setFileSize(FileUtils.getFileSize(getContext(), fileUri));
    // The Uri is stored as its string form so toIntent can pass it as a plain string extra.
    fileAttachment.setFileUrl(fileUri.toString());
  }

  public static class FileAttachment {

    private String fileUrl;
    private String fileName;
    private long fileSize;
    private String caption;

    public String getFileName() {

      return fileName;
    }

    public long getFileSize() {

      return fileSize;
    }

    public String getFileUrl() {

      return fileUrl;
    }

    public String getCaption() {

      return caption;
    }

    /**
     * Reads the keys toIntent writes; absent extras leave null strings and a size of 0. Returns
     * this for chaining.
     */
    public FileAttachment fromIntent(Intent intent) {

      fileUrl = intent.getStringExtra("FILE_URL");
      fileName = intent.getStringExtra("FILE_NAME");
      fileSize = intent.getLongExtra("FILE_SIZE", 0);
      caption = intent.getStringExtra("IMAGE_CAPTION");
      return this;
    }

    public Intent toIntent() {

      final Intent intent = new Intent();

      intent.putExtra("FILE_URL", fileUrl);
      // MIME_TYPE is always the any-type value, and fromIntent does not read it back.
      intent.putExtra("MIME_TYPE", BaseTooltipLayout.MimeType.TYPE_ANY.getValue());
      intent.putExtra("FILE_NAME", fileName);
      intent.putExtra("FILE_SIZE", fileSize);
      intent.putExtra("IMAGE_CAPTION", caption);

      return intent;
    }

    /**
     * Accepts any long; nothing here checks that the size is positive.
     */
    public void setFileSize(@NonNull long fileSize) {

      this.fileSize = fileSize;
    }

    public void setFileName(@NonNull String fileName) {

      this.fileName = fileName;
    }

    public void setFileUrl(@NonNull String fileUrl) {
      this.fileUrl = fileUrl;
    }

    public void setCaption(@NonNull String caption) {

      this.caption = caption;
    }
  }

  public static class PictureAttachment {

    private String picUrl;
    private String contentType;
    private String thumbUrl;
    private String caption;
    private int pictureHeight;
    private int pictureWidth;

    public String getPicUrl() {

      return picUrl;
    }

    public int getPictureWidth() {

      return pictureWidth;
    }

    public PictureAttachment fromIntent(Intent intent) {

      // Overwrites all six fields, so values set earlier are lost even when an extra is absent.
      picUrl = intent.getStringExtra("PIC_URL");
      thumbUrl = intent.getStringExtra("PIC_THUMB_URL");
      // Absent width or height default to 100, whereas an absent file size defaults to 0.
      pictureWidth = intent.getIntExtra("PICTURE_WIDTH", 100);
      pictureHeight = intent.getIntExtra("PICTURE_HEIGHT", 100);
      caption = intent.getStringExtra("IMAGE_CAPTION");
      contentType = intent.getStringExtra("EXTRA_CONTENT_TYPE");
      return this;
    }

    public int getPictureHeight() {

      return pictureHeight;
    }

    public Intent toIntent() {

      final Intent intent = new Intent();

      intent.putExtra("PIC_URL", picUrl);
      intent.putExtra("PIC_THUMB_URL", thumbUrl);
      intent.putExtra("PICTURE_WIDTH", pictureWidth);
      intent.putExtra("PICTURE_HEIGHT", pictureHeight);
      intent.putExtra("IMAGE_CAPTION", caption);
      // Same keys as fromIntent, so toIntent then fromIntent on another holder restores all six
      // fields.
      intent.putExtra("EXTRA_CONTENT_TYPE", contentType);

      return intent;
    }

    public String getCaption() {

      return caption;
    }

    public String getContentType() {

      return contentType;
    }

    public void setContentType(@NonNull String contentType) {

      this.contentType = contentType;
    }

    public void setPicUrl(@NonNull String picUrl) {

      this.picUrl = picUrl;
    }

    public void setThumbUrl(@NonNull String thumbUrl) {

      this.thumbUrl = thumbUrl;
    }

    public void setCaption(@NonNull String caption) {

      this.caption = caption;
    }

    public void setPictureHeight(@NonNull int pictureHeight) {

      this.pictureHeight = pictureHeight;
    }

    public void setPictureWidth(@NonNull int pictureWidth) {

      this.pictureWidth = pictureWidth;
    }
  }
}
