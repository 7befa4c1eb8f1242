/*
 * Loads the "pook/paycenter/infull.message" properties resource once into a static map and looks
 * up message texts by key.
 */
package pook.paycenter.core.config;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import pook.paycenter.util.setting.PropertiesSettings;

public class MessageConfiguration {
	
	private static Map<String, String> messageInfos;
	
	static {
		messageInfos = new Hashtable<String, String>();
		// The resource is resolved relative to Configuration.class, not this class.
		PropertiesSettings setting = new PropertiesSettings("pook/paycenter/infull.message", Configuration.class);
		Iterator<String> keys = setting.listImpl();
		String key;
		while (keys.hasNext()) {
			key = keys.next();
			messageInfos.put(key, setting.getImpl(key));
		}
	}
	
	/**
	 * Returns null for a key absent from the resource.
	 */
	public static String getMessage(String key) {
		return messageInfos.get(key);
	}
}
