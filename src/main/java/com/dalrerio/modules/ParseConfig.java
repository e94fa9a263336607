/*
 * Loads the bundled eagle_cfg/eagle_config.xml asset with a DOM parser and copies the text of the
 * first otaapi, SerialNum and debug elements into MoretvConfig.
 */
package com.dalrerio.modules;

import android.content.Context;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class ParseConfig {
	private static String otaurl="";
	private static String logurl="";
	private static String portalurl="";
	private static String debug="";
	public static void parse(Context context) {
		try {
			InputStream inputStream = context.getResources().getAssets().open("eagle_cfg/eagle_config.xml");
			// DocumentBuilderFactory，创建解析器
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// 创建解析器
			DocumentBuilder builder = factory.newDocumentBuilder();
			//加载文档
			Document doc = builder.parse(inputStream);
			// The DOM is fully built in memory by this point, so the stream can be closed before
			// the lookups.
			inputStream.close();
			// If a tag is missing, item(0) returns null and the exception is caught there, so the
			// setters after it never run while the ones before it keep what they stored.
			MoretvConfig.setOtaurl(doc.getElementsByTagName("otaapi").item(0).getTextContent());
			MoretvConfig.setSerialnum(doc.getElementsByTagName("SerialNum").item(0).getTextContent());
			MoretvConfig.setDebug(doc.getElementsByTagName("debug").item(0).getTextContent());		    
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
