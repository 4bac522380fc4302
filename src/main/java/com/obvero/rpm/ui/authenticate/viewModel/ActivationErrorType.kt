package com.obvero.rpm.ui.authenticate.viewModel

/**
 * Error types the server gives back when an OTP is asked for; [value] is the `type` of its error body.
 */
enum class ActivationErrorType(val value: String) {
    /** No account matches the phone number and date of birth. */
    AuthN000("AuthN000"),
    /** The account is (or is not yet) activated, against what the request asks. */
    AuthN001("AuthN001"),
    /** Several accounts match: the user gives the first and last name. */
    AuthN002("AuthN002"),
    /** Several clinics match: the user picks the health care provider. */
    AuthN003("AuthN003"),
    /** Several accounts match still: the user gives the user name. */
    AuthN004("AuthN004"),
    /** Any other error. */
    AuthN005("AuthN005")
}
