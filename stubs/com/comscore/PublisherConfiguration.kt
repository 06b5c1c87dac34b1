// Stand-in for the Comscore SDK's publisher configuration: the publisher id it is built with.
package com.comscore

class PublisherConfiguration private constructor(val publisherId: String?) {
    class Builder {
        private var publisherId: String? = null

        fun publisherId(publisherId: String) = apply { this.publisherId = publisherId }

        fun build() = PublisherConfiguration(publisherId)
    }
}
