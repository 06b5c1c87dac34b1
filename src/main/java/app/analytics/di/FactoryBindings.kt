/*
 * Adapts assisted factories into each tracker's own Factory interface using SAM lambdas. Page and
 * screen factories forward two arguments (data and pageScreenType) unchanged, and data-model and
 * layout factories forward one. None of them alter the arguments.
 */
package app.analytics.di

import analytics.DataModelTracker
import analytics.LayoutTracker
import analytics.PageTracker

import pagetracking.PageTrackerAssistedFactory
import pagetracking.ScreenTracker
import pagetracking.ScreenTrackerAssistedFactory

import trackers.DataModelTrackerAssistedFactory
import trackers.LayoutTrackerAssistedFactory

object FactoryBindings {

    fun providePageFactoryAdapter(assistedFactory: PageTrackerAssistedFactory): PageTracker.Factory {
        // Each invocation delegates straight to assistedFactory.create, so a new PageTracker is
        // built per call.
        return PageTracker.Factory { data, pageScreenType ->
            assistedFactory.create(data, pageScreenType)
        }
    }

    fun provideScreenFactoryAdapter(assistedFactory: ScreenTrackerAssistedFactory): ScreenTracker.Factory {
        return ScreenTracker.Factory { data, pageScreenType ->
            assistedFactory.create(data, pageScreenType)
        }
    }

    fun provideDataModelFactoryAdapter(assistedFactory: DataModelTrackerAssistedFactory): DataModelTracker.Factory {
        return DataModelTracker.Factory { data ->
            assistedFactory.create(data)
        }
    }

    fun provideLayoutFactoryAdapter(assistedFactory: LayoutTrackerAssistedFactory): LayoutTracker.Factory {
        return LayoutTracker.Factory { data ->
            assistedFactory.create(data)
        }
    }
}
