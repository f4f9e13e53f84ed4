/*
 * Declares a BaseEntity subtype adding no members; its simple name matches java.io.File.
 */
package com.talroto.jcdp.web.model.resource;

import com.talroto.orm.model.BaseEntity;

public class File extends BaseEntity {
}
