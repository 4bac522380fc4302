/*
 * Stand-in for com.obvero.omh.UserInfo (the maker's health-data schema library, not served):
 * the body data a scale reading is composed with. height in whole cm; gender is the scale's sex code.
 */
package com.obvero.omh

class UserInfo {
    var height: Int = 0
    var gender: Int = 0
    var age: Int = 0
}
