/*
 * Callback interface that receives a FeatureModel through visit.
 */
package app.features

import nz.co.dorrifen.one.features.FeatureModel

interface FeatureVisitor {
    fun visit(feature: FeatureModel)
}
