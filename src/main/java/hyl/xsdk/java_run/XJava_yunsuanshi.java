/*
 * Console generator of random arithmetic practice problems, printed through L. Each method loops
 * count times, picks operands with Random, builds an expression from the shared operator symbols
 * and the trailing equals text, and prints it without its answer. Operand ranges and swaps keep
 * every subtraction result non-negative. Tabs lay the items out in rows that break after every
 * fifth item (every third for the mixed sets) and after the last. main sets a flag on L first,
 * then prints 50 addition and 50 subtraction items.
 */
package hyl.xsdk.java_run;

import hyl.xsdk.sdk.api.android.utils.L;

import java.util.Random;

/**
 * java main方法运行
 */
public class XJava_yunsuanshi {

    /**
     * Indexed by operator code: 0 addition, 1 subtraction, 2 multiplication, 3 division. The mixed
     * generators draw the index from the array length and also use 0 or 1 for their second
     * operator.
     */
    private static String[] yunsuanFuhao = {"➕", "➖", "✖️", "➗"};

    /**
     * Appended after every expression; its leading space separates it from the last operand.
     */
    private static String dengyu = " ＝";

    public static void main(String[] args) {
        L.isBaseJavaRun = true;

        yunSuan_jia_simple_1(50);
        yunSuan_jian_simple_1(50);
    }

    private static void yunSuan_jia_simple_1(int count) {
        Random random = new Random();
        for (int i = 1; i <= count; i++) {
            // Both addends are 1 to 9, since nextInt(9) yields 0 to 8.
            int a = random.nextInt(9) + 1;
            int b = random.nextInt(9) + 1;
            StringBuilder builder = new StringBuilder();
            builder.append(a).append(" ").append(yunsuanFuhao[0]).append(" ").append(b).append(dengyu);
            // i starts at 1, so a line ends after items 5, 10, 15 and after the last; e.g. count
            // 12 gives rows of 5, 5 and 2.
            if ((i != 0 && i % 5 == 0) || i == count) {
                L.println(builder.toString());
            } else {
                L.print(builder.toString() + "\t\t");
            }
        }
    }

    private static void yunSuan_jian_simple_1(int count) {
        Random random = new Random();
        for (int i = 1; i <= count; i++) {
            // Minuend 11 to 20 and subtrahend 1 to 9, so answers range from 2 to 19 without any
            // swap.
            int a = random.nextInt(10) + 11;
            int b = random.nextInt(9) + 1;
            StringBuilder builder = new StringBuilder();
            builder.append(a).append(" ").append(yunsuanFuhao[1]).append(" ").append(b).append(dengyu);
            if ((i != 0 && i % 5 == 0) || i == count) {
                L.println(builder.toString());
            } else {
                L.print(builder.toString() + "\t\t");
            }
        }
    }

    private static void yunSuan_cheng_simple_1(int count) {
        Random random = new Random();
        for (int i = 1; i <= count; i++) {
            // Both factors are 2 to 9, from nextInt(8) + 2.
            int a = random.nextInt(8) + 2;
            int b = random.nextInt(8) + 2;
            StringBuilder builder = new StringBuilder();
            builder.append(a).append(" ").append(yunsuanFuhao[2]).append(" ").append(b).append(dengyu);
            if ((i != 0 && i % 5 == 0) || i == count) {
                L.println(builder.toString());
            } else {
                L.print(builder.toString() + "\t\t");
            }
        }
    }

    private static void yunSuan_chu_simple_1(int count) {
        Random random = new Random();
        for (int i = 1; i <= count; i++) {
            int a = random.nextInt(8) + 2;
            int b = random.nextInt(8) + 2;
            StringBuilder builder = new StringBuilder();
            // The product is printed as the dividend, so the division is exact; e.g. a=3, b=7
            // gives "21 ➗ 7 ＝" with answer 3.
            builder.append(a * b).append(" ").append(yunsuanFuhao[3]).append(" ").append(b).append(dengyu);
            if ((i != 0 && i % 5 == 0) || i == count) {
                L.println(builder.toString());
            } else {
                L.print(builder.toString() + "\t\t");
            }
        }
    }

    public static void yunsuan_hunhe_simple(int count) {
        Random random = new Random();
        for (int i = 1; i <= count; i++) {
            String s;
            // Picks the main operator uniformly from the four symbols.
            int indexO = random.nextInt(yunsuanFuhao.length);
            if (indexO == 3) { // 除法运算
                int val1 = random.nextInt(99) + 1; // 被除数 取值范围是1到99
                int val2 = random.nextInt(8) + 2; //除数 取值范围是2到9
                // The larger value is printed as the dividend, and equal values give 1; the
                // quotient is not forced to be whole, e.g. 17 ➗ 5.
                if (val1 > val2) {
                    s = String.valueOf(val1) + " " + yunsuanFuhao[indexO] + " " + String.valueOf(val2) + dengyu;
                } else { // 除数大于等于被除数时，对换位置
                    s = String.valueOf(val2) + " " + yunsuanFuhao[indexO] + " " + String.valueOf(val1) + dengyu;
                }
            } else if (indexO == 2) { // 乘法运算
                int val1 = random.nextInt(9) + 1; // 因数1 取值范围是1到9
                int val2 = random.nextInt(9) + 1; //因数2 取值范围是1到9
                int indexO2 = random.nextInt(2); // 第二个运算: 0 加法, 1 减法
                int valN3 = random.nextInt(99) + 1; // 第三个数 取值范围是1到99
                if (indexO2 == 1) { // 乘法 + 减法运算混合
                    // Relies on multiplication binding first; e.g. 3 × 4 = 12 with valN3 20 prints
                    // "20 ➖ 3 ✖️ 4 ＝" with answer 8. Otherwise the product is at least valN3, so
                    // subtracting it last stays non-negative.
                    if (valN3 > val1 * val2) {
                        s = String.valueOf(valN3) + " " + yunsuanFuhao[indexO2] + " " + String.valueOf(val1) + " " + yunsuanFuhao[indexO] + " " + String.valueOf(val2) + dengyu;
                    } else {
                        s = String.valueOf(val1) + " " + yunsuanFuhao[indexO] + " " + String.valueOf(val2) + " " + yunsuanFuhao[indexO2] + " " + String.valueOf(valN3) + dengyu;
                    }
                } else { // 乘法 + 加法运算混合
                    s = String.valueOf(val1) + " " + yunsuanFuhao[indexO] + " " + String.valueOf(val2) + " " + yunsuanFuhao[indexO2] + " " + String.valueOf(valN3) + dengyu;
                }
            } else if (indexO == 1) { // 减法
                int val1 = random.nextInt(99) + 1; // 被减数1 取值范围是1~99
                int val2 = random.nextInt(99) + 1; //减数2 取值范围是1~99
                int indexO2 = random.nextInt(2); // 第二个运算: 0 加法, 1 减法
                int valN3 = random.nextInt(99) + 1; // 第三个数 取值范围是1到99
                if (indexO2 == 1) { // 减法 + 减法混合
                    if (val1 - val2 >= valN3) { // 按顺序计算结果不为负
                        s = String.valueOf(val1) + " " + yunsuanFuhao[indexO] + " " + String.valueOf(val2) + " " + yunsuanFuhao[indexO2] + " " + String.valueOf(valN3) + dengyu;
                    } else { // 否则改成 第三个数 减去 括号内的差
                        // Here val1 − val2 < valN3, so the result is positive; e.g. 50, 40, 30
                        // prints "30 ➖ (50 ➖ 40) ＝" with answer 20. The parentheses are needed
                        // because without them the order would change the value.
                        s = String.valueOf(valN3) + " " + yunsuanFuhao[indexO2] + " (" + String.valueOf(val1) + " " + yunsuanFuhao[indexO] + " " + String.valueOf(val2) + ")" + dengyu;
                    }
                } else { // 减法 + 加法混合
                    // Swapping makes the first difference non-negative, and adding valN3 keeps it
                    // so.
                    if (val1 >= val2) {
                        s = String.valueOf(val1) + " " + yunsuanFuhao[indexO] + " " + String.valueOf(val2) + " " + yunsuanFuhao[indexO2] + " " + String.valueOf(valN3) + dengyu;
                    } else { // 被减数小于减数时，对换位置
                        s = String.valueOf(val2) + " " + yunsuanFuhao[indexO] + " " + String.valueOf(val1) + " " + yunsuanFuhao[indexO2] + " " + String.valueOf(valN3) + dengyu;
                    }
                }
            } else { // 加法
                int val1 = random.nextInt(99) + 1; // 加数1 取值范围是1~99
                int val2 = random.nextInt(99) + 1; //加数2 取值范围是1~99
                int indexO2 = random.nextInt(2); // 第二个运算: 0 加法, 1 减法
                int valN3 = random.nextInt(99) + 1; // 第三个数 取值范围是1到99
                if (indexO2 == 1) { // 加法 + 减法混合
                    if (val1 + val2 >= valN3) { // 按顺序计算结果不为负
                        s = String.valueOf(val1) + " " + yunsuanFuhao[indexO] + " " + String.valueOf(val2) + " " + yunsuanFuhao[indexO2] + " " + String.valueOf(valN3) + dengyu;
                    } else { // 否则改成 第三个数 减去 括号内的和
                        // E.g. 20 and 30 with valN3 80 print "80 ➖ (20 ➕ 30) ＝" with answer 30;
                        // the parentheses make the sum come first.
                        s = String.valueOf(valN3) + " " + yunsuanFuhao[indexO2] + " (" + String.valueOf(val1) + " " + yunsuanFuhao[indexO] + " " + String.valueOf(val2) + ")" + dengyu;
                    }
                } else { // 加法 + 加法混合
                    s = String.valueOf(val1) + " " + yunsuanFuhao[indexO] + " " + String.valueOf(val2) + " " + yunsuanFuhao[indexO2] + " " + String.valueOf(valN3) + dengyu;
                }
            }

            // Rows in this set break after every third item and after the last.
            if ((i != 0 && i % 3 == 0) || i == count) {
                L.println(s);
            } else {
                L.print(s + "\t\t");
            }
        }
    }

    public static void yunsuan_hunhe_simple_1(int count) {
        Random random = new Random();
        for (int i = 1; i <= count; i++) {
            String s;
            // Simpler mixed set: one operator per item and operands no larger than 20.
            int indexO = random.nextInt(yunsuanFuhao.length);
            if (indexO == 3) { // 除法运算
                int val1 = random.nextInt(10) + 1;
                int val2 = random.nextInt(10) + 1;
                // The product is the dividend, so the quotient val1 lies exactly in 1 to 10; e.g.
                // 4 and 6 print "24 ➗ 6 ＝".
                s = String.valueOf(val1 * val2) + " " + yunsuanFuhao[indexO] + " " + String.valueOf(val2) + dengyu;
            } else if (indexO == 2) { // 乘法运算
                int val1 = random.nextInt(10) + 1;
                int val2 = random.nextInt(10) + 1;
                s = String.valueOf(val1) + " " + yunsuanFuhao[indexO] + " " + String.valueOf(val2) + dengyu;
            } else if (indexO == 1) { // 减法
                // A minuend of 11 to 20 against a subtrahend of 1 to 10 keeps the answer at least
                // 1.
                int val1 = random.nextInt(10) + 11;
                int val2 = random.nextInt(10) + 1;
                // Subtraction and addition items put an extra space before dengyu, unlike the
                // division and multiplication items.
                s = String.valueOf(val1) + " " + yunsuanFuhao[indexO] + " " + String.valueOf(val2) + " " + dengyu;
            } else { // 加法
                int val1 = random.nextInt(10) + 1;
                int val2 = random.nextInt(10) + 1;
                s = String.valueOf(val1) + " " + yunsuanFuhao[indexO] + " " + String.valueOf(val2) + " " + dengyu;
            }

            if ((i != 0 && i % 3 == 0) || i == count) {
                L.println(s);
            } else {
                L.print(s + "\t\t");
            }
        }
    }

    /**
     * Prints count items whose second operand is 1 to 9, then a newline, then count items with
     * both operands 1 to 99.
     */
    public static void yunsuan_jiajian_simple(int count) {
        yunSuan_jia_jian_2_1(count);
        L.print("\n");
        yunSuan_jia_jian_2_2(count);
    }

    /**
     * 两位数与一位数的加法和减法运算，减法如果被减数不大于减数，则把两数换位置
     *
     * @param count 题目数量
     */
    private static void yunSuan_jia_jian_2_1(int count) {
        Random random = new Random();
        for (int i = 1; i <= count; i++) {
            // a spans 1 to 99 and b spans 1 to 9; indexO 0 or 1 selects addition or subtraction.
            int a = random.nextInt(99) + 1;
            int b = random.nextInt(9) + 1;
            int indexO = random.nextInt(2);
            StringBuilder builder = new StringBuilder();
            if (indexO == 1) { // 减法, 被减数最小值要大于等于减数
                // When a ≤ b the operands swap, so a=4, b=7 prints "7 ➖ 4 ＝", and equal values
                // give 0.
                if (a > b) {
                    builder.append(a).append(" ").append(yunsuanFuhao[indexO]).append(" ").append(b).append(dengyu);
                } else {
                    builder.append(b).append(" ").append(yunsuanFuhao[indexO]).append(" ").append(a).append(dengyu);
                }
            } else {
                builder.append(a).append(" ").append(yunsuanFuhao[indexO]).append(" ").append(b).append(dengyu);
            }
            if ((i != 0 && i % 5 == 0) || i == count) {
                L.println(builder.toString());
            } else {
                L.print(builder.toString() + "\t\t");
            }
        }
    }

    /**
     * 两位数的加法和减法运算，减法如果被减数不大于减数，则把两数换位置
     *
     * @param count 题目数量
     */
    private static void yunSuan_jia_jian_2_2(int count) {
        Random random = new Random();
        for (int i = 1; i <= count; i++) {
            // Both operands are 1 to 99; subtraction uses the same swap as yunSuan_jia_jian_2_1.
            int a = random.nextInt(99) + 1;
            int b = random.nextInt(99) + 1;
            int indexO = random.nextInt(2);
            StringBuilder builder = new StringBuilder();
            if (indexO == 1) { // 减法, 被减数最小值要大于等于减数
                if (a > b) {
                    builder.append(a).append(" ").append(yunsuanFuhao[indexO]).append(" ").append(b).append(dengyu);
                } else {
                    builder.append(b).append(" ").append(yunsuanFuhao[indexO]).append(" ").append(a).append(dengyu);
                }
            } else {
                builder.append(a).append(" ").append(yunsuanFuhao[indexO]).append(" ").append(b).append(dengyu);
            }
            if ((i != 0 && i % 5 == 0) || i == count) {
                L.println(builder.toString());
            } else {
                L.print(builder.toString() + "\t\t");
            }
        }
    }
}
