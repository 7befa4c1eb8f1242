/*
 * Loads a properties resource through the class loader of the given class, decoding it as UTF-8,
 * and exposes its keys and values.
 */
package pook.paycenter.util.setting;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * settings of a classpath resource, read as UTF-8
 */
public class PropertiesSettings {

	private transient static Logger logger = LoggerFactory.getLogger(PropertiesSettings.class);

	private Properties properties = new Properties();

	public PropertiesSettings(String path, Class<?> clazz) {
		// A missing resource becomes FileNotFoundException so it takes the same path as a read
		// failure: it is logged, not thrown. The settings then stay empty and getImpl returns null
		// for every key.
		try (InputStream in = clazz.getClassLoader().getResourceAsStream(path)) {
			if (in == null) {
				throw new FileNotFoundException(path);
			}
			properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			logger.error("[puic pay client load settings fail... {}]", path, e);
		}
	}

	public Iterator<String> listImpl() {
		return properties.stringPropertyNames().iterator();
	}

	public String getImpl(String key) {
		return properties.getProperty(key);
	}
}
