// Stand-in for the GDPR dialog library (com.michaelflisar.gdprdialog), which no registry serves: the consent state
// handed to the callback.
package com.michaelflisar.gdprdialog

class GDPRConsentState
