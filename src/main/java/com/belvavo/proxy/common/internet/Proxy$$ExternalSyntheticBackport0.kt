/*
 * Declares an empty class that has no constructor parameters, fields or methods.
 */
package com.belvavo.proxy.common.internet

class `Proxy$$ExternalSyntheticBackport0`
