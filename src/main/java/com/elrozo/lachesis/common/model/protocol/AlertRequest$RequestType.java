package com.elrozo.lachesis.common.model.protocol;
