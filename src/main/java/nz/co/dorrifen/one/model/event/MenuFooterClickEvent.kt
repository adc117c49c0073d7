/*
 * A stateless class whose default equals compares identity, not contents.
 */
package nz.co.dorrifen.one.model.event

class MenuFooterClickEvent
