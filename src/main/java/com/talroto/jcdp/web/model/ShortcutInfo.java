/*
 * Serializable entity type declaring no members beyond those inherited from BaseEntity.
 */
package com.talroto.jcdp.web.model;

import com.talroto.orm.model.BaseEntity;

import java.io.Serializable;

public class ShortcutInfo extends BaseEntity implements Serializable {
}
