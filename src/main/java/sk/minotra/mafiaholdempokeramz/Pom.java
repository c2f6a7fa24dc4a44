/*
 * Formats integers as short display text: getFormatedValue writes a whole part, a dot and a
 * zero-padded three-digit remainder with a scale letter, and getFormatedTime splits a count of
 * seconds into hours, minutes and seconds joined with unit words from the text resources.
 */
package sk.minotra.mafiaholdempokeramz;

public class Pom {

    public Pom() {
    }

    /**
     * Return formated value with M (milion), K (kilo) format.
     * @return java.lang.String
     * @param value int
     */
    public static String getFormatedValue(int value) {

        int mld,  miln,  mil,  tis,  jedn;
        String s,  pom;

        // Billions print as billions.millions with M; e.g. 1234567890 gives mld 1 and miln 234, so
        // "1.234M".
        if (value >= 1000000000) {
            mld = value / 1000000000;
            if (mld >= 1000) {
                s = "999.999M";
            } else {
                miln = (value - (mld * 1000000000)) / 1000000;

                pom = "";
                // Pads the three-digit part: 5 becomes "005" and 42 becomes "042".
                if (miln >= 100) {
                    pom = pom + miln;
                } else if (miln >= 10) {
                    pom = pom + "0" + miln;
                } else {
                    pom = pom + "00" + miln;
                }
                s = new StringBuilder(String.valueOf(mld)).append(".").append(pom).append("M").toString();
            }
        } else if (value >= 1000000) {
            // Millions print as millions.thousands with K; e.g. 2050000 gives "2.050K".
            mil = value / 1000000;
            tis = (value - (mil * 1000000)) / 1000;

            pom = "";
            if (tis >= 100) {
                pom = pom + tis;
            } else if (tis >= 10) {
                pom = pom + "0" + tis;
            } else {
                pom = pom + "00" + tis;
            }
            s = new StringBuilder(String.valueOf(mil)).append(".").append(pom).append("K").toString();
        } else if (value >= 1000) {
            // Thousands print as thousands.units with no letter; e.g. 12345 gives "12.345". Values
            // below 1000, negatives included, print unchanged.
            tis = value / 1000;
            jedn = (value - (tis * 1000));

            pom = "";
            if (jedn >= 100) {
                pom = pom + jedn;
            } else if (jedn >= 10) {
                pom = pom + "0" + jedn;
            } else {
                pom = pom + "00" + jedn;
            }
            s = new StringBuilder(String.valueOf(tis)).append(".").append(pom).toString();
        } else {
            s = new StringBuilder(String.valueOf(value)).toString();
        }
        return s;
    }

    public static String getFormatedTime(int time) {

        // Hours are neither padded nor capped, while minutes and seconds get a leading zero below
        // 10; e.g. 3725 gives 1, 02 and 05.
        int hours = time / 3600;
        int minutes = (time / 60) % 60;
        int seconds = time % 60;

        return new StringBuilder(String.valueOf(hours)).append(" ").append(Resources.resTexts[0].getHashedString(30)).append(" ").append(minutes < 10 ? "0" : "").append(minutes).append(" ").append(Resources.resTexts[0].getHashedString(31)).append(" ").append(seconds < 10 ? "0" : "").append(seconds).append(" ").append(Resources.resTexts[0].getHashedString(32)).toString();
    }
}
