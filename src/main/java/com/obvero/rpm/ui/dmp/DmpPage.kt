/*
 * Relative HTML page paths whose %s is filled by formatting, so "chf" turns INSTRUCTION_HTML into
 * "pages/chf/instructions.html".
 */
package com.obvero.rpm.ui.dmp

enum class DmpPage(val value: String) {
    START_PAGE("%s.html"),
    PRE_CONDITION_PAGE("pages/%s/pre-condition-measure.html"),
    INSTRUCTION_HTML("pages/%s/instructions.html"),
    REVIEW_AND_EDIT_VITAL_SIGNS_PAGE("pages/%s/review-and-edit-vitalsigns.html"),
}
