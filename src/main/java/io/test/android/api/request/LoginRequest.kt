package io.test.android.api.request

/**
 * Body of the unused POST tester/v1/auth call. No caller builds it, so its fields are not known.
 */
class LoginRequest
