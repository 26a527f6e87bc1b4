package info.dalmedor.navvp.WordModel;

/**
 * A word and its meaning, as kept in the RECENT and FAVOURITE tables.
 */
public class WordModel {

    /**
     * Both fields stay null until set, and the setters take any value, null included.
     */
    private String word;
    private String meaning;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }
}
