package adinfo

/** The ecpm record of a shown ad (mediation manager's showEcpm). */
typealias AdInfo = com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
