/*
 * Declares an empty class with no fields or methods.
 */
package com.belvavo.proxy.common.internet

class `WhUserIp$$ExternalSyntheticBackport0`
