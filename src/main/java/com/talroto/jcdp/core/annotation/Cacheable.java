/*
 * Memberless marker annotation; lacking @Retention, it is not visible to reflection at run time.
 */
package com.talroto.jcdp.core.annotation;

public @interface Cacheable {
}
