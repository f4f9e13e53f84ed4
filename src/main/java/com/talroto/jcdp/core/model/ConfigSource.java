package com.talroto.jcdp.core.model;

/**
 * Configuration lookup by key, optionally with a default value.
 */
public interface ConfigSource {
	String getProperty(String key);
	String getProperty(String key,String dft);
}
