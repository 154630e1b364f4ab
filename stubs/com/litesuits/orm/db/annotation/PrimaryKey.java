// Stand-in for LiteOrm's @PrimaryKey annotation (com.litesuits.orm), which is not served here.
package com.litesuits.orm.db.annotation;

import com.litesuits.orm.db.enums.AssignType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the primary key field and says who assigns its value.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PrimaryKey {
    AssignType value();
}
