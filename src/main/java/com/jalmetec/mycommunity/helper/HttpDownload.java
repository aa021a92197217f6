/*
 * Fetches HTTP resources in two ways. One reads a response body as text into a single string. The
 * other streams a response into a file through FileUtils, skipping the download when the target
 * already exists. Both open the connection with HttpURLConnection and record the last URL in a
 * shared field.
 */
package com.jalmetec.mycommunity.helper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpDownload {
	
	private URL url = null;
	
	public HttpDownload(){
		
	}
	
	/**
	 * Returns the response body as one string; any failure is printed and swallowed.
	 */
	public String downloadBaseFile(String urlStr){
		StringBuffer sb = new StringBuffer();
		String line = null;
		BufferedReader buffer = null;
		try{
			url = new URL(urlStr);
			HttpURLConnection urlConn = (HttpURLConnection)url.openConnection();
			buffer = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
			while((line = buffer.readLine()) != null){
				// readLine strips line terminators, so lines are joined with no separator: "a\nb"
				// becomes "ab".
				sb.append(line);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(buffer != null){
				try {
					buffer.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		// On error this is whatever was read before the failure, possibly the empty string.
		return sb.toString();
	}
	
	
	
	/**
	 * 根据URL下载文件并保存到SD卡
	 * @param urlStr 资源的地址
	 * @param path	保存文件的SD卡路径
	 * @param fileName	保存的文件名
	 * @return	1 文件已存在，0 下载成功，-1 下载失败
	 */
	public int downloadAllFile(String urlStr, String path, String fileName) {
		InputStream inputStream = null;
		try {
			FileUtils fileUtils = new FileUtils();
			// The path and name are concatenated directly, so path must already end with a
			// separator.
			if (fileUtils.isFileExist(path + fileName)) {
				return 1;
			} else {
				inputStream = getInputStream(urlStr);
				// A null result from the writer is reported as -1, the same code as an exception.
				File resultFile = fileUtils.write2SDFromInput(path, fileName,
						inputStream);
				if (resultFile == null) {
					return -1;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			try {
				if(inputStream != null){
					try {
						inputStream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 0;
	}
	/**
	 * 获取输入流
	 */
	private InputStream getInputStream(String path) throws MalformedURLException, IOException {

		// Overwrites the shared url field, so one instance used from two threads can interleave
		// values.
		url = new URL(path);
		HttpURLConnection urlConn = (HttpURLConnection)url.openConnection();
		return urlConn.getInputStream();

	}

}
