/*
 * Lists the image files (names ending in png, gif or jpg) in a folder under the web app's asset
 * directory, filtered by a name substring and split into pages, as a JSON object with total and
 * rows. getIconList resolves the requested path against the servlet context's real path and uses
 * isWithin to confirm that the folder stays inside the asset directory before reading it. Each row
 * carries the file name, the base name, a relative CSS path and an absolute image URL built from
 * the request's root URL.
 */
package com.talroto.jcdp.web.service.toolkit;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.util.UrlUtil;

import java.io.File;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

public class IconService {
	public static final String ICONNAME = "iconname";
	public static final String NAME = "name";
	public static final String CSSPATH = "csspath";
	public static final String IMGPATH = "imgpath";

	public JSONObject getIconList(HttpServletRequest request, String path,
			int pageIndex, int pageSize, String key) throws Exception {
	
		String basePath = request.getServletContext().getRealPath("");
		
		String webRoot = UrlUtil.getRootUrl(request);
				
		String iconPath = basePath + "/asset" + path;
		
		JSONObject object = new JSONObject();
		JSONArray fileList = new JSONArray();
		
		File file = new File(iconPath);
		File assetDir = new File(basePath + "/asset");
		
		// If the path is not a directory or falls outside the asset directory, the object is
		// returned with neither total nor rows.
		if (file.isDirectory() && isWithin(assetDir, file)) {
			File[] subFiles = file.listFiles();
			int count = 0;
			for (File subFile : subFiles) {
				String filename = subFile.getName();
				int dotIndex = filename.lastIndexOf(".");
				String name = dotIndex >= 0 ? filename.substring(0, dotIndex) : filename;
				if (StringUtils.endsWith(filename, "png") ||
						StringUtils.endsWith(filename, "gif") ||
						StringUtils.endsWith(filename, "jpg")){
					count++;
					
					// icons not matching the search key are not counted
					if (key != null && key.length() > 0) {
						if (name.indexOf(key) < 0) {
							count--;
							continue;
						}
					}
					
					// only icons on the requested page are returned
					if (count <= (pageIndex - 1) * pageSize
							|| count > pageIndex * pageSize) {
						continue;
					}
					
					JSONObject iconNode = new JSONObject();
					
					iconNode.put(ICONNAME, filename);
					iconNode.put(CSSPATH, ".." + path + "/" + filename);
					iconNode.put(NAME, name);
					iconNode.put(IMGPATH, webRoot + "/asset" + path + "/" + filename);
					
					fileList.add(iconNode);
				}
			}
			// total is the number of matches across all pages, not the size of rows.
			object.put("total", count);
			object.put("rows", fileList);
		}
		return object;
	}

	private static boolean isWithin(File base, File target) throws IOException {
		String baseCanonical = base.getCanonicalPath();
		String targetCanonical = target.getCanonicalPath();
		// The trailing separator stops a sibling such as asset2 from passing the prefix test for
		// asset.
		String prefix = baseCanonical.endsWith(File.separator) ? baseCanonical
				: baseCanonical + File.separator;
		return targetCanonical.equals(baseCanonical) || targetCanonical.startsWith(prefix);
	}
}
