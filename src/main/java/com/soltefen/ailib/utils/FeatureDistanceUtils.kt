/*
 * Measures how far apart two equal-length float feature vectors are. Minkowski distance is the
 * general form, and the L2 and Manhattan methods call it with p = 2 and p = 1. Cosine compares the
 * angle between the vectors instead and is rescaled to the range 0 to 1.
 */
package com.soltefen.ailib.utils

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class FeatureDistanceUtils {
    companion object {
        /**
         * 闵可夫斯基 Minkowski distance
         */
        fun minkowski(feature1: FloatArray?, feature2: FloatArray?, p: Int): Float {
            // A null array, an empty array or arrays of different lengths get the fixed result
            // 999f instead of a distance.
            if (feature1 == null || feature2 == null || feature1.size == 0 || feature1.size != feature2.size) return 999f
            var distance = 0.0
            for (i in feature1.indices) {
                // Each coordinate's absolute difference is raised to p and added up in Double, so
                // long vectors lose less precision than Float sums would.
                distance += abs(feature1[i] - feature2[i]).toDouble().pow(p.toDouble())
            }
            // The p-th root of the sum: for [0,0] and [3,4], p = 2 gives sqrt(9+16) = 5, and p = 1
            // gives 3+4 = 7.
            return distance.pow(1.0 / p).toFloat()
        }

        /**
         * 欧氏距离 L2 norm(Euclidean distance)
         */
        fun L2Norm(feature1: FloatArray?, feature2: FloatArray?): Float {
            return minkowski(feature1, feature2, 2)
        }

        /**
         * 曼哈顿距离 Manhattan distance
         */
        fun manhattan(feature1: FloatArray?, feature2: FloatArray?): Float {
            return minkowski(feature1, feature2, 1)
        }

        /**
         * 余弦相似度 Cosine similarity
         */
        fun cosine(feature1: FloatArray?, feature2: FloatArray?): Float {
            if (feature1 == null || feature2 == null || feature1.size == 0 || feature1.size != feature2.size) return 999f
            var dot = 0.0
            var lenSquare1 = 0.0
            var lenSquare2 = 0.0
            for (i in feature1.indices) {
                dot += (feature1[i] * feature2[i]).toDouble()
                lenSquare1 += (feature1[i] * feature1[i]).toDouble()
                lenSquare2 += (feature2[i] * feature2[i]).toDouble()
            }
            // Raw cosine in [-1,1] is mapped by (c+1)/2, so equal directions give 1, orthogonal
            // 0.5 and opposite 0. An all-zero vector makes the divisor zero and the result NaN.
            return ((dot / (sqrt(lenSquare1) * sqrt(lenSquare2)) + 1) / 2).toFloat()
        }
    }
}
