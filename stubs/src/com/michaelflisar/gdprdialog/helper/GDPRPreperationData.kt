// Stand-in for the GDPR dialog library (com.michaelflisar.gdprdialog.helper), which no registry serves: the data
// handed to the callback when consent must be asked for.
package com.michaelflisar.gdprdialog.helper

class GDPRPreperationData
