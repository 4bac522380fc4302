/*
 * Stand-in for the value type of com.obvero.omh.schema (the maker's health-data schema library,
 * not served): a measured value with its unit.
 */
package com.obvero.omh.schema

data class TypedUnitValue<T : Number>(val value: T, val unit: String)
