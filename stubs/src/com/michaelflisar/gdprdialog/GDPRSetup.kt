// Stand-in for the GDPR dialog library (com.michaelflisar.gdprdialog), which no registry serves: the dialog's setup
// that AdsModule provides.
package com.michaelflisar.gdprdialog

class GDPRSetup
