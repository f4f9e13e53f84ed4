/* Stand-in for the talroto framework (com.talroto.orm), written for JCDP from its callers. */
package com.talroto.orm.sqlbuilder.annotated;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** canUpdate = false: the field is never written by insert or update. */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Field {
    boolean canUpdate() default true;
}
