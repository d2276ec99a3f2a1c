/*
 * Empty interface that gives implementers no members to provide.
 */
package com.ralroBex.common.core.KDispatcher

interface IKDispatcher{
}
