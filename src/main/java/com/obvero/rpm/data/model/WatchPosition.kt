/*
 * The two hands, left and right, a watch can be placed on.
 */
package com.obvero.rpm.data.model

enum class WatchPosition { LEFT_HAND, RIGHT_HAND }
