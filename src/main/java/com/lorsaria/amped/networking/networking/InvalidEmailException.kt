/*
 * Exception for a rejected email format, carrying a numeric error code.
 */
package com.lorsaria.amped.networking.networking

class InvalidEmailException(@JvmField val errorCode: Int) : Exception("Invalid email format")
