// Stand-in for the GDPR dialog library (com.michaelflisar.gdprdialog), which no registry serves: the consent
// callback the app implements. No consent dialog runs here, so nothing calls it.
package com.michaelflisar.gdprdialog

import com.michaelflisar.gdprdialog.helper.GDPRPreperationData

object GDPR {
    interface IGDPRCallback {
        fun onConsentInfoUpdate(consentState: GDPRConsentState?, isNewState: Boolean)
        fun onConsentNeedsToBeRequested(data: GDPRPreperationData?)
    }
}
