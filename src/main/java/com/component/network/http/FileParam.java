/*
 * Describes one upload part as a file or a byte array, plus a part name and a content type that
 * defaults to application/octet-stream. The file constructors open a FileInputStream at once, so
 * the file is held open from construction onward.
 */
package com.component.network.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class FileParam {
	
	private File file;
	private InputStream stream;
	private byte[] bytes;
	private String name;
	private String contentType = "application/octet-stream";
	
	public FileParam(File f, String name) { 
		this.name = name;
		this.file = f;
		try {
			// A missing file is only logged, and stream then stays null.
			this.stream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	public FileParam(File f, String name, String contentType) {
		this.name = name;
		this.file = f;
		try {
			this.stream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		if (contentType != null)
			this.contentType = contentType;
	}

	/**
	 * The byte form leaves file and stream null; a null contentType keeps the default.
	 */
	public FileParam(byte[] bytes, String name, String contentType) {
		this.bytes = bytes;
		this.name = name;

		if (contentType != null)
			this.contentType = contentType;
	}

	public File getFile() {
		return file;
	}

	public InputStream getStream() {
		return stream;
	}
	
	public byte[] getBytes() {
		return bytes;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

}
