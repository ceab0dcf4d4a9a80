package com.elderex.login.ui.terms

enum class TermsAndConditionsEnterType {
    LOGIN,
    REGISTER
}
