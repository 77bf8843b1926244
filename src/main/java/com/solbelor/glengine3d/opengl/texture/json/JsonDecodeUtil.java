/*
 * Reads a sprite-sheet JSON asset into a TextureObjectFromJsonFile. getObjectFromJson loads the
 * whole asset text and takes the sheet image name from meta.image. It hands each entry under
 * frames to getTextJsonObject, which copies the frame rectangle and the rotated flag. Each frame
 * is then named by its key without the image extension and appended to the result list.
 */
package com.solbelor.glengine3d.opengl.texture.json;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonDecodeUtil {
	public static TextureObjectFromJsonFile getObjectFromJson(Context ctx,
			String path) throws IOException, JSONException {
		InputStream in = ctx.getAssets().open(path);
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		StringBuffer buffer = new StringBuffer();
		// Lines are joined with no separator, which JSON does not need between tokens.
		while (true) {
			String line = br.readLine();
			if (line == null) {
				break;
			}
			buffer.append(line);
		}
		String jsonString = buffer.toString();

		TextureObjectFromJsonFile textObject = new TextureObjectFromJsonFile();
		JSONObject json = new JSONObject(jsonString);
		textObject.name = json.getJSONObject("meta").getString("image");
		JSONObject frames = json.getJSONObject("frames");
		Iterator<String> key = frames.keys();
		while (key.hasNext()) {
			String name = key.next();
			TextureJsonObject obj = getTextJsonObject(frames
					.getJSONObject(name));
			if (obj != null) {
				// strip the image file extension from the frame name
				if (name.contains(".png")) {
					int end = name.indexOf(".png");
					obj.name = name.substring(0, end);
				} else if (name.contains(".jpg")) {
					int end = name.indexOf(".jpg");
					obj.name = name.substring(0, end);
				} else if (name.contains(".gif")) {
					int end = name.indexOf(".gif");
					obj.name = name.substring(0, end);
				} else {
					obj.name = name;
				}
				textObject.list.add(obj);
			}
		}
		try {
			if (in != null) {
				in.close();
			}
		} catch (Exception e) {
		}
		try {
			if (br != null) {
				br.close();
			}
		} catch (Exception e) {
		}
		return textObject;
	}

	private static TextureJsonObject getTextJsonObject(JSONObject json)
			throws JSONException {
		// The rectangle fields come from the nested frame object, but rotated is read from the
		// entry itself; a missing key throws JSONException.
		JSONObject js = json.getJSONObject("frame");
		TextureJsonObject tjo = new TextureJsonObject();
		tjo.x = js.getInt("x");
		tjo.y = js.getInt("y");
		tjo.width = js.getInt("w");
		tjo.height = js.getInt("h");
		tjo.rotated = json.getBoolean("rotated");
		return tjo;
	}
}
