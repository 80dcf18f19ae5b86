/*
 * Empty interface with no methods, so implementing it only adds a shared type.
 */
package com.library.common.structure;

public interface IBaseView {

}
