package unnamed

/** The form's exchange row with its help link: ExchangeOutputModel. */
typealias HelpLinkModel = ExchangeOutputModel
