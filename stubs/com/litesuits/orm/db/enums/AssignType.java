// Stand-in for LiteOrm's AssignType (com.litesuits.orm), which is not served here.
package com.litesuits.orm.db.enums;

/**
 * Who assigns a primary key: the caller, or the database on insert.
 */
public enum AssignType {
    BY_MYSELF, AUTO_INCREMENT
}
