package unnamed;

final class taigame0dAutoChatSetup
    implements MenuAction
{

    /**
     * Each step builds the next one with a new instance, so message is not carried between steps.
     */
    public taigame0dAutoChatSetup(byte stepId)
    {
        step = stepId;
    }

    public final void execute()
    {
        switch(step)
        {
        case 1:
            message = Utils.loadString(bikenvnChatSettings.messageKey);
            // Falls back to a built-in text when nothing has been stored yet.
            if(message == null || message.length() == 0)
                message = txt.helpTexts[0][5];
            GameScreen.inputDialog.show(txt.helpTexts[0][2], new taigame0dAutoChatSetup((byte)2), 0);
            GameScreen.inputDialog.textField.setText(message);
            break;

        case 2:
            message = GameScreen.inputDialog.getText().trim();
            // An empty entry ends the flow without saving or asking for the delay.
            if(message.length() > 0)
            {
                Utils.saveString(bikenvnChatSettings.messageKey, message);
                GameScreen.inputDialog.show(txt.helpTexts[0][8], new taigame0dAutoChatSetup((byte)3), 1);
                GameScreen.inputDialog.textField.setText(Integer.toString(bikenvnChatSettings.delay));
            }
            break;

        case 3:
            int delay;
            try
            {
                delay = Integer.parseInt(GameScreen.inputDialog.getText());
            }
            catch(NumberFormatException e)
            {
                // Input that is not a number falls back to 5.
                delay = 5;
            }
            bikenvnChatSettings.setDelay(delay);
            GameScreen.showMessage(txt.helpTexts[0][9]);
            (new bikenvnChatThread()).start();
            break;
        }
    }

    private final byte step;
    private String message;
}
