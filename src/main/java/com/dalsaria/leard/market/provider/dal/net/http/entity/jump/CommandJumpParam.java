package com.dalsaria.leard.market.provider.dal.net.http.entity.jump;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpParam;

/**
 * param of a jump of type ETNA_COMMAND: the command to run.
 */
public class CommandJumpParam extends JumpParam {
    private String command;
}
