/*
 * Immutable description of one file part for a multipart upload; SocketHttpRequester uses
 * parameterName as the part name and file, filname and contentType to build the FileBody.
 */
package org.hb.petition.entity;

import java.io.File;

/**
 * 表单中上传的文件
 */
public class FormFile {
	private String parameterName;
	private File file;
	private String filname;
	private String contentType;

	public FormFile(String parameterName, File file, String filname, String contentType) {
		this.parameterName = parameterName;
		this.file = file;
		this.filname = filname;
		this.contentType = contentType;
	}

	public String getParameterName() {
		return parameterName;
	}

	public File getFile() {
		return file;
	}

	public String getFilname() {
		return filname;
	}

	public String getContentType() {
		return contentType;
	}
}
